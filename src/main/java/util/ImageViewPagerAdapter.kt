/*
 * Supplies one page per item to a ViewPager2. Each bound page loads the item's large image with
 * Glide, showing a placeholder while loading and on error. It then sets a filled or outline
 * favourite icon from the favourites store.
 */
package util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fennevia.main.core.FavouritesSharedPreferencesManager
import com.fennevia.main.model.MenuItem
import com.fennevia.mimi.R

/** The image slide pages: each item's large image and its favourite state. */
class ImageViewPagerAdapter(
    private val context: Context,
    val menuItems: ArrayList<MenuItem>
) : RecyclerView.Adapter<ImageViewPagerAdapter.PageViewHolder>() {

    /**
     * Looks both views up once per holder, so rebinding only updates their contents.
     */
    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewSlide: ImageView = view.findViewById(R.id.imageViewSlide)
        val imageViewFav: ImageView = view.findViewById(R.id.imageViewFav)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageViewHolder(
        LayoutInflater.from(context).inflate(R.layout.adapter_image_slide, parent, false)
    )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val menuItem = menuItems[position]
        Glide.with(context)
            .load(menuItem.lgImgURL)
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
            .into(holder.imageViewSlide)
        // A null id gives null and a missing key gives 0; only a stored value above 0 fills the
        // icon, for example b stored as 5.
        val isFav = menuItem._id?.let { FavouritesSharedPreferencesManager.getLong(context, it, 0) }
        holder.imageViewFav.setImageResource(
            if (isFav != null && isFav > 0) R.drawable.ic_favourite_filled else R.drawable.ic_favourite
        )
    }

    override fun getItemCount() = menuItems.size
}
