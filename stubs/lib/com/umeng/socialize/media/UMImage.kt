// Stand-in for the UMeng share SDK's UMImage (com.umeng.socialize.media), written from this app's callers.
package com.umeng.socialize.media

import android.content.Context

class UMImage(val context: Context, val url: String)
