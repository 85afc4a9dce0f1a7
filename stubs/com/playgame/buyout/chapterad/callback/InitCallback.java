// Stand-in for the host app's ad bridge (see ChapterAd).
package com.playgame.buyout.chapterad.callback;

public interface InitCallback {
    void onInitResult(int code, String msg);
}
