/*
 * Carries a nullable file path together with a shouldShare flag.
 */
package com.fennevia.main.model

data class FileDownloadMetaData(val filePath: String?, val shouldShare: Boolean)
