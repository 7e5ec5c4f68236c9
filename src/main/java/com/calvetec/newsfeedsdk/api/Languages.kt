package com.calvetec.newsfeedsdk.api

/** Language ids as one comma-separated query value ("hi,ta"); null for none. */
fun getLanguages(languages: List<String>): String? = languages.joinToString(",").ifEmpty { null }
