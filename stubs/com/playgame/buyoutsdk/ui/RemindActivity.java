// Small working replacement of the buyout library's reminder: asks the player to play the game
// inside the host app.
package com.playgame.buyoutsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class RemindActivity extends Activity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SCENE = "scene";

    public static void startRemindActivity(Context context, int type, int scene) {
        Intent intent = new Intent(context, RemindActivity.class)
                .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_SCENE, scene)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("检测到游戏未在摸摸鱼app内运行，请在摸摸鱼app内打开游戏");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        setContentView(text);
    }
}
