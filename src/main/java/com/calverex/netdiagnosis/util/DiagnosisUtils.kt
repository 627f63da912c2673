package com.calverex.netdiagnosis.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.core.graphics.drawable.DrawableCompat
import com.calverex.netdiagnosis.R

private const val WECHAT_PACKAGE = "com.tencent.mm"

/** A tinted copy of this drawable. */
fun Drawable.tint(color: Int): Drawable {
    val wrapped = DrawableCompat.wrap(mutate())
    DrawableCompat.setTint(wrapped, color)
    return wrapped
}

/** The app's version name, "" if the package can't be read. */
fun getVersionName(context: Context): String {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

/** Puts the diagnosis log on the clipboard and says so. */
fun copy2ClipBoard(context: Context, content: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("net_diagnosis", content))
    Toast.makeText(context, R.string.network_diagnosis_copy_success, Toast.LENGTH_SHORT).show()
}

/** Opens a mail app with the log as the body, addressed to email. */
fun sendEmail(context: Context, content: String, email: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.network_diagnosis))
        .putExtra(Intent.EXTRA_TEXT, content)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, R.string.network_diagnosis_no_app, Toast.LENGTH_SHORT).show()
    }
}

/** Shares the log as text to WeChat when it is installed. */
fun sendWeChat(context: Context, content: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .setPackage(WECHAT_PACKAGE)
        .putExtra(Intent.EXTRA_TEXT, content)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, R.string.network_diagnosis_no_app, Toast.LENGTH_SHORT).show()
    }
}
