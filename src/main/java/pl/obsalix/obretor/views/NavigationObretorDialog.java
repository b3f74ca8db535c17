/*
 * Dialog fragment that inflates the obretor_dialog layout, binds its two buttons with ButterKnife
 * and attaches click listeners once the view exists. The origin and destination go from the
 * constructor into the arguments bundle, and onCreate reads them back into the fields. Each
 * listener receives the fragment itself and a fixed number.
 */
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

import model.GeoPoint;

import panels.NearestShop;

import pl.obsalix.obretor.R;

/**
 * Two-button dialog: close, or navigate from the saved location to the store given at construction.
 * Both travel in the arguments, so a dialog that the fragment manager recreates has them too.
 */
public class NavigationObretorDialog extends DialogFragment {

    @BindView(R.id.button_negative)
    public LinearLayout btnNegative;
    @BindView(R.id.button_positive)
    public LinearLayout btnPositive;

    public GeoPoint origin;
    public NearestShop destination;

    /**
     * The fragment manager uses this constructor when it recreates the dialog, and onCreate then
     * fills the fields from the arguments.
     */
    public NavigationObretorDialog() {
    }

    public NavigationObretorDialog(GeoPoint origin, NearestShop destination) {
        this.origin = origin;
        this.destination = destination;
        Bundle arguments = new Bundle();
        // The keys written here must match those read in onCreate.
        arguments.putSerializable("origin", origin);
        arguments.putSerializable("destination", destination);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, as with the empty constructor used
        // directly.
        origin = (GeoPoint) requireArguments().getSerializable("origin");
        destination = (NearestShop) requireArguments().getSerializable("destination");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is discarded in favor of the inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.obretor_dialog, container, false);
        // Binding must happen here, before onViewCreated uses both buttons.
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
