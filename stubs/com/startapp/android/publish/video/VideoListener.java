// Stand-in for the StartApp SDK: only the members this project calls.
package com.startapp.android.publish.video;

public interface VideoListener {

    void onVideoCompleted();
}
