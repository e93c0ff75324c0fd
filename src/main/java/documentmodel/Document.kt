package documentmodel

import android.net.Uri

/** A picked file. */
class Document(val uri: Uri)
