package linear.solver;

import java.util.ArrayList;

/**
 * A row of the linear system: pivotVariable = constant + the sum of the store's terms.
 */
public class SolverRow implements LinearSystem.Pivotable {
    public SolverVariable pivotVariable = null;
    public float constant = 0;
    public ArrayList<SolverVariable> pool = new ArrayList<>();
    /**
     * Set when substitution leaves no terms, so the row gives its pivot a plain constant.
     */
    public boolean finished = false;

    public VariableStore store;

    /**
     * Creates a row whose variables are kept in a {@link RowVariableList}.
     * @param cache resolves variable ids to variables
     */
    public SolverRow(PackRequestBuilder cache) {
        // Only this constructor creates a store. Rows built without it need a store assigned
        // before any method that reads one.
        store = new RowVariableList(this, cache);
    }

    /**
     * Creates a row without a variable store.
     */
    public SolverRow() {

    }

    /**
     * Adds +1 errorPlus and -1 errorMinus of the same strength, so the row can be relaxed in
     * either direction.
     */
    public SolverRow addErrorVariables(LinearSystem system, int strength) {
        SolverVariable errorPlus = system.createErrorVariable(strength, "ep");
        store.add(errorPlus, 1);
        SolverVariable errorMinus = system.createErrorVariable(strength, "em");
        store.add(errorMinus, -1);
        return this;
    }

    /**
     * Initialize this row with -variableA + variableB + value * variableC - value * variableD
     * @return this solver row
     */
    public SolverRow initRowFourVariables(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD, float value) {
        store.add(variableA, -1);
        store.add(variableB, 1);
        store.add(variableC, value);
        store.add(variableD, -value);
        return this;
    }

    /**
     * Init this solver row with -a + b + slackVariable and the margin as constant;
     * a negative margin flips all signs.
     * @param a the first variable
     * @param b the second variable
     * @param slackVariable the slack variable
     * @param margin the constant of the row
     * @return this solver row
     */
    public SolverRow createRowGreaterThan(SolverVariable a, SolverVariable b, SolverVariable slackVariable,
            int margin) {

        // The constant is always stored positive, and a negative margin flips the term signs
        // instead. E.g. margin -5 gives constant 5 and a - b - slack. A zero margin leaves the
        // constant unchanged.
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = margin * -1;
                negative = true;
            }
            constant = margin;
        }
        if (negative == false) {
            store.add(a, -1);
            store.add(b, 1);
            store.add(slackVariable, 1);
        } else {
            store.add(a, 1);
            store.add(b, -1);
            store.add(slackVariable, -1);
        }
        return this;
    }

    /**
     * Init this solver row with -a + b - slackVariable and the margin as constant;
     * a negative margin flips all signs.
     * @param a the first variable
     * @param b the second variable
     * @param slackVariable the slack variable
     * @param margin the constant of the row
     * @return this solver row
     */
    public SolverRow createRowLowerThan(SolverVariable a, SolverVariable b, SolverVariable slackVariable, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = margin * -1;
                negative = true;
            }
            constant = margin;
        }
        if (negative == false) {
            store.add(a, -1);
            store.add(b, 1);
            store.add(slackVariable, -1);
        } else {
            store.add(a, 1);
            store.add(b, -1);
            store.add(slackVariable, 1);
        }
        return this;
    }

    /**
     * Init this solver row with (c + d - a - b) / 2 and -bias as constant
     * @return this solver row
     */
    public SolverRow createRowAverage(SolverVariable a, SolverVariable b, SolverVariable c, SolverVariable d, float bias) {
        store.add(c, .5f);
        store.add(d, .5f);
        store.add(a, -.5f);
        store.add(b, -.5f);
        // E.g. bias 4 gives constant -4.
        constant = -bias;
        return this;
    }

    /**
     * Indicate if this row is empty or not
     * @return true if empty, false otherwise
     */
    public boolean isEmpty() {
        // Empty means no pivot, a zero constant and no terms.
        return (pivotVariable == null && constant == 0 && store.size() == 0);
    }

    @Override
    public SolverVariable getPivotCandidate(boolean[] avoid) {
        return pickLeavingVariable(avoid, null);
    }

    /**
     * Pick the variable of type 3 or 4 with the most negative coefficient,
     * skipping the avoided variables and the entering one.
     * @param avoidSet variable ids to skip, may be null
     * @param entering variable to skip, may be null
     * @return the chosen variable, or null if none fits
     */
    public SolverVariable pickLeavingVariable(boolean[] avoidSet, SolverVariable entering) {
        int size = store.size();
        SolverVariable result = null;
        // min starts at 0, so only negative coefficients qualify. On ties, the first one found is
        // kept.
        float min = 0f;
        for (int i = 0; i < size; i++) {
            float value = store.getValueAt(i);
            if (value < 0f) {
                SolverVariable current = store.getVariable(i);
                // avoidSet is indexed by variable id, so it must be longer than the largest id in
                // the row.
                if (avoidSet != null && avoidSet[current.id]) {
                    continue;
                }
                if (current == entering) {
                    continue;
                }
                if (current.type == 3 || current.type == 4) {
                    if (value < min) {
                        min = value;
                        result = current;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Makes v the pivot of this row, solving the row for it.
     */
    public void setSubject(SolverVariable v) {
        // The old pivot goes back into the terms with coefficient -1 before the new one is taken
        // out.
        if (pivotVariable != null) {
            store.add(pivotVariable, -1);
            pivotVariable.definitionId = -1;
            pivotVariable = null;
        }
        // Solving for v: 0 = 6 - 2v + y removes -2, so amount is 2 and the row becomes v = 3 +
        // 0.5y.
        float amount = store.remove(v, true) * -1;
        pivotVariable = v;
        // With an amount of 1, nothing needs scaling.
        if (amount == 1) {
            return;
        }

        constant = constant / amount;
        store.divide(amount);
    }

    /**
     * Replaces v by its computed value when that value is final.
     */
    public void substituteVariable(LinearSystem linearSystem, SolverVariable v, boolean equality) {
        // Only variables with a final value are substituted. Any other call leaves the row
        // unchanged.
        if (v == null || v.isFinalValue == false) {
            return;
        }

        float sub = store.get(v);
        // E.g. coefficient 2 and computed value 5 add 10 to the constant.
        constant += sub * v.computedValue;
        store.remove(v, equality);
        if (equality) {
            v.removeFromRow(this);
        }

        if (store.size() == 0) {
            finished = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    /**
     * Replaces the pivot of r in this row by the definition of r.
     */
    public void addRow(LinearSystem linearSystem, SolverRow r, boolean removeFromDefinition) {
        float amount = store.substituteRow(r, removeFromDefinition);
        // The pivot's coefficient scales r's constant, e.g. 2 times 3 adds 6.
        constant += r.constant * amount;
        if (removeFromDefinition) {
            r.pivotVariable.removeFromRow(this);
        }
        // Unlike substituteVariable, only a row with a pivot is marked finished here.
        if (pivotVariable != null && store.size() == 0) {
            finished = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    @Override
    public String toString() {
        String s = "";
        s += pivotVariable == null ? "0" : "" + pivotVariable;
        s += " = ";
        boolean addedElement = false;
        if (constant != 0) {
            s += constant;
            addedElement = true;
        }
        int count = store.size();
        for (int i = 0; i < count; i++) {
            SolverVariable v = store.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = store.getValueAt(i);
            // Zero coefficients are skipped. A row with no constant and no terms prints 0.0 after
            // the equals sign.
            if (amount == 0) {
                continue;
            }
            String name = v.toString();

            // Only the first term takes a bare "- " prefix. Later terms are joined by " + " or " -
            // " with absolute values, and coefficients of 1 print just the name.
            if (!addedElement) {
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            } else {
                s += ((amount > 0) ? " + " : " - ");
                amount = (amount > 0) ? amount : amount * -1;
            }

            if (amount == 1) {
                s += name;
            } else {
                s += "" + amount + " " + name;
            }
            addedElement = true;
        }

        if (!addedElement) {
            s += "0.0";
        }
        return s;
    }

    /**
     * Interface for the variable's storage
     */
    public interface VariableStore {
        /**
         * Add the variable with a value to this store, replacing its current value
         */
        void add(SolverVariable variable, float value);

        /**
         * Adds the value to the value already stored for the variable.
         * E.g: variable was 0.5 and if you call update with 0.25, then variable is set to 0.75
         */
        void update(SolverVariable variable, float value, boolean removeFromDefinition);
        /**
         * Replace the pivot variable used for the row by its expression defined within the store.
         *
         * @return the former value of the pivot variable in this store
         */
        float substituteRow(SolverRow row, boolean removeFromDefinition);

        /**
         * clear the store
         */
        void clear();
        /**
         * @param removeFromDefinition - also remove this row from the variable
         * @return the value the variable had
         */
        float remove(SolverVariable variable, boolean removeFromDefinition);

        /**
         * Getter for the variable at a particular index
         */
        SolverVariable getVariable(int index);

        /**
         * @return value of the variable
         */
        float get(SolverVariable variable);

        /**
         * negate all the values of the equation
         */
        void negate();

        /**
         * @return the value found at the index
         */
        float getValueAt(int index);

        /**
         * @return true if the variable is part of the definition
         */
        boolean hasVariable(SolverVariable v);

        /**
         * Divides every stored coefficient by amount.
         */
        void divide(float amount);

        /**
         * @return the size of the store
         */
        int size();
    }
}
