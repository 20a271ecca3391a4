package utils

import app.internal.utils.TextUtils2

/** The summary views' name for TextUtils2.formatFixedDecimals. */
fun Number.toStringFix(decimals: Int): String = TextUtils2.formatFixedDecimals(this, decimals)
