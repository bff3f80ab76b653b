/*
 * Helpers for local notifications. sendNotification builds a notification whose channel id is the
 * package name. On Android 8.0 and later it first registers a matching high-importance channel
 * from createNotificationChannel, named with the label from getAppLabel.
 * showNotificationPermissionDialog works on its own: it checks whether notifications are enabled
 * and, if they are not, offers a dialog that opens the system notification settings.
 */
package com.calsalia.baseproject.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calsalia.baseproject.R;

/**
 * 消息通知通用工具类
 */
public class NotificationUtils {


    /**
     * 弹出 通知权限弹窗
     */
    public static void showNotificationPermissionDialog(Context context){
        if (context == null) {
            return;
        }
        //判断通知是否开启
        boolean notify = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // The dialog is only built when notifications are disabled; when they are enabled the
        // method returns without showing anything.
        if (!notify) {
            AlertDialog isNotifyDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("请在“通知”中打开通知权限")
                    .setNegativeButton("取消", (dialog, which) -> dialog.cancel()).setPositiveButton("去设置", (dialog, which) -> {
                        dialog.cancel();
                        Intent intent = new Intent();
                //Android 8.0 以下通过 app_package / app_uid 指定应用，此分支会启动两次设置页
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                context.startActivity(intent);
            }
                        context.startActivity(intent);
                    }).create();
            isNotifyDialog.show();
            // The buttons are fetched after show() because the dialog creates them when it is
            // shown, and getButton returns null before that. btn_pos holds the negative button
            // here and btn_pos1 the positive one, and both get black text.
            Button btn_pos = isNotifyDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btn_pos.setTextColor(Color.BLACK);
            Button btn_pos1 = isNotifyDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btn_pos1.setTextColor(Color.BLACK);
        }
    }

    @Nullable
    private static CharSequence getAppLabel(@NonNull Context context) {
        PackageManager pm;
        ApplicationInfo ai;
        try {
            pm = context.getApplicationContext().getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // A missing package gives an empty label rather than null, and that label becomes the
            // channel's user-visible name.
            return "";
        }
        return pm.getApplicationLabel(ai);
    }
    /* 创建 Channel */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(@NonNull Context context) {

        // 创建服务通道
        NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(), getAppLabel(context), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true); // 设置提示灯
        notificationChannel.setLightColor(Color.GREEN); // 设置提示灯颜色
        notificationChannel.setShowBadge(true); // 显示角标
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);// 锁屏时隐藏敏感内容
        // The channel id is the package name, the same id that sendNotification passes to
        // NotificationCompat.Builder, so notifications built there go to this channel.
        return notificationChannel;
    }


    /**
     * Posts one notification under the given id, and by NotificationManager's rules posting again
     * with the same id replaces the earlier one. A null pendingIntent leaves the notification with
     * no tap action, though auto-cancel is still set.
     */
    public static void sendNotification(Context context, PendingIntent pendingIntent,String title,String content, int id) {
        // The log joins content and id with no separator, so content "hi" with id 7 is logged as
        // "hi7".
        Log.d("MainAct","sendNotificationMsg() = "+content+id);

        // 通知构造器 // AndroidO开始需要设置channelId
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName());
        builder.setContentTitle(title); // 通知标题
        builder.setContentText(content); // 通知内容正文
        builder.setSmallIcon( R.mipmap.app_logo); // 通知小图标
        builder.setAutoCancel(true); // 设置点击。点击后通知消失
        if (pendingIntent != null) builder.setContentIntent(pendingIntent); // 点击后,执行此意图

        // 获取 系统通知管理器
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // If the service lookup returns null, nothing is posted and only a log line records it.
        if (notificationManager != null) {

            // 为了兼容 AndroidO 以上设备,此处必须创建 Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // 创建 Channel
                NotificationChannel channel = createNotificationChannel(context);
                // 创建 Channel
                notificationManager.createNotificationChannel(channel);
                // 设置builder的 ChannelId
                builder.setChannelId(channel.getId());
            }
            // 发送通知
            Log.d("MainAct","notificationManager.notify()");

            // On 8.0 and later the channel is created before notify on every call. The platform
            // accepts registering an existing channel id again, so repeated sends reuse the same
            // channel.
            notificationManager.notify(id, builder.build());
        }else {

            Log.d("MainAct","notificationManager is null ");

        }
    }


}
