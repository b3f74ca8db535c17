package pl.obsalix.obretor.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import actions.PositiveClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import clicks.NegativeClickListener;

import dialogs.DialogListener;

import pl.obsalix.obretor.R;

/**
 * Two-button dialog that passes the choice to the listeners given at construction.
 */
public class NavigationObretorDialog extends DialogFragment {

    @BindView(R.id.button_negative)
    public LinearLayout btnNegative;
    @BindView(R.id.button_positive)
    public LinearLayout btnPositive;

    public DialogListener negativeListener;
    public DialogListener positiveListener;

    public NavigationObretorDialog(DialogListener positiveListener, DialogListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is discarded, and only the inflated layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.obretor_dialog, container, false);
        // Binding must happen here, before onViewCreated reads btnNegative and btnPositive.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnNegative.setOnClickListener(new NegativeClickListener(this, 2));
        btnPositive.setOnClickListener(new PositiveClickListener(this, 4));
    }
}
