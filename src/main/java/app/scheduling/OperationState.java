package app.scheduling;

import androidx.lifecycle.r_2;

import events.Event;
import work.Operation;

/**
 * Keeps an operation's current state observable and also reports the end of the operation.
 * setState stores every state and then posts a success or failure to events. The constructor
 * stores the initial state.
 */
public final class OperationState implements Operation {

    public final r_2<Operation.State> state =
            new r_2<>();
    public final Event<Operation.State.Success> events =
            new Event<>();

    public OperationState() {
        setState(Operation.INITIAL_STATE);
    }

    public final void setState(Operation.State newState) {
        state.h(newState);
        // Only Success and Failure are posted; other states are just stored.
        if (newState instanceof Operation.State.Success) {
            events.postSuccess(((Operation.State.Success) newState));
        } else if (newState instanceof Operation.State.Failure) {
            events.postFailure(
                    ((Operation.State.Failure) newState).throwable);
        }
    }
}
