package ui.listeners;

import android.os.CountDownTimer;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/** Odlicza długie kliknięcie i aktualizuje pasek postępu. */
public final class LongClickTimer extends CountDownTimer {

    public final PaperReaderActivity activity;

    public LongClickTimer(PaperReaderActivity activity) {
        // 600 ms in total, with a tick every 20 ms.
        super(600L, 20L);
        this.activity = activity;

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // millisUntilFinished is the time remaining, so progress falls: 600 ms gives 150, 300 gives 75, and
        // 19 gives 0.
        activity.longClickProgressBar.setProgress((int) (millisUntilFinished / 20L * 5L));
    }

    @Override
    public final void onFinish(){
        activity.longClickProgressBar.setProgress(0);
    }

}
