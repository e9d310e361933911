// Stand-in for the myTarget SDK: only the members this project calls.
package ru.mail.android.mytarget.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A plain banner view. Fills unless the slot id is 0 or init was not called (onNoAd("No ad",
 * view)); a click reaches the listener while the last load filled.
 */
public class MyTargetView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int slotId;
    private MyTargetViewListener listener;
    private boolean loaded;

    public MyTargetView(Context context) {
        super(context);
    }

    public void init(int slotId) {
        this.slotId = slotId;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /**
     * Posts onLoad, or onNoAd("No ad", this) for slot id 0.
     */
    public void load() {
        final boolean fill = slotId != 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onLoad(MyTargetView.this);
                } else {
                    listener.onNoAd("No ad", MyTargetView.this);
                }
            }
        });
    }

    /**
     * Posts onClick; nothing unless the last load filled.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClick(MyTargetView.this);
                    }
                }
            });
        }
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }
}
