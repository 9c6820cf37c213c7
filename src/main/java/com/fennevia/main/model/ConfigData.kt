package com.fennevia.main.model

/** Ad unit ids and interstitial intervals from the app's remote config. */
class ConfigData(
    var hmScrnBanId: String? = null,
    var favbanId: String? = null,
    var banId: String? = null,
    var imgViewbanId: String? = null,
    var intId: String? = null,
    var intIdCatgry: String? = null,
    var clickIntAdId: String? = null,
    var backClkIntAdId: String? = null,
    var natId: String? = null,
    var hmScreenNativAdId: String? = null,
    var catgryScreenNativAdId: String? = null,
    var intAdIntrvl: Int = 0,
    var intAdCtryRowScroll: Int = 0,
    var intAdCtryCnge: Int = 0,
    var clickIntIntrvl: Int = 0,
    var backClkIntIntrvl: Int = 0
)
