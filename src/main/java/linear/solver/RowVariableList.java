/*
 * Stores one row's coefficients as a singly linked list threaded through three parallel arrays,
 * kept in ascending variable id order. Each slot holds an id, its value and the index of the next
 * slot. head starts the chain, freed slots are marked with id -1, and tail together with full
 * decides where the next entry goes; the arrays double when no slot is free. Adding or removing
 * entries also updates each variable's usageInRowCount and its row membership. Ids are turned back
 * into variables through the SolverVariable array held in the cache's packName.
 */
package linear.solver;

import java.util.Arrays;

public final class RowVariableList implements SolverRow.VariableStore {
    public int count = 0;
    public final SolverRow owner;
    public final PackRequestBuilder cache;
    public int capacity = 8;
    /**
     * Slot ids; remove sets a freed slot to -1 so it can be reused.
     */
    public int[] variables = new int[capacity];
    /**
     * Index of the next slot in id order, or -1 at the end of the chain.
     */
    public int[] nextLinks = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * First slot in the chain, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * While the arrays are not full, this is the highest slot handed out. Once full, it points at
     * the most recently freed slot, which the next insert tries first.
     */
    public int tail = -1;
    public boolean full = false;

    /**
     * Creates the variable list of a row.
     * @param owner the row these variables belong to
     * @param cache resolves variable ids to variables
     */
    public RowVariableList(SolverRow owner, PackRequestBuilder cache) {
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public void add(SolverVariable variable, float value) {
        // A zero coefficient means the variable is absent, so it is removed instead of stored.
        if (value == 0) {
            remove(variable, true);
            return;
        }
        // Empty list: slot 0 is taken directly and tail moves from -1 to 0.
        if(head == -1) {
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextLinks[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            count++;
            if(!full) {
                tail++;
                if(tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        // Walks the chain once. An existing id only has its value overwritten, with no change to
        // usage counts. Otherwise previous ends on the last slot whose id is smaller, and the new
        // slot is linked in after it to keep ids ascending.
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            if(variables[current] == variable.id) {
                values[current] = value;
                return;
            }
            if(variables[current] < variable.id) {
                previous = current;
            }
            current = nextLinks[current];
        }
        // Picks a free slot: normally the one after tail. When full, it reuses tail if tail was
        // freed, else scans for a -1 id, else doubles the arrays. For example, with 8 slots all in
        // use, availableIndex becomes 8, capacity becomes 16 and tail 7, and after insertion tail
        // is 8.
        int availableIndex = tail + 1;
        if(full) {
            if(variables[tail] != -1) availableIndex = variables.length;
            else availableIndex = tail;
        }
        if(availableIndex >= variables.length) {
            if(count < variables.length) {
                for (int i = 0; i < variables.length; i++) {
                    if (variables[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }
        if(availableIndex >= variables.length) {
            availableIndex = variables.length;
            capacity *= 2;
            full = false;
            tail = availableIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextLinks = Arrays.copyOf(nextLinks, capacity);
        }
        variables[availableIndex] = variable.id;
        values[availableIndex] = value;
        // No smaller id was found, so the new slot becomes the head.
        if(previous != -1) {
            nextLinks[availableIndex] = nextLinks[previous];
            nextLinks[previous] = availableIndex;
        }
        else {
            nextLinks[availableIndex] = head;
            head = availableIndex;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        count++;
        if(!full) {
            tail++;
        }
        if(count >= variables.length) {
            full = true;
        }
        if(tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public float substituteRow(SolverRow row, boolean removeFromDefinition) {
        float value = get(row.pivotVariable);
        remove(row.pivotVariable, removeFromDefinition);
        SolverRow.VariableStore store = row.store;
        int variablesInRow = store.size();
        for (int j = 0; j < variablesInRow; j++) {
            SolverVariable v = store.getVariable(j);
            float amount = store.get(v) * value;
            update(v, amount, removeFromDefinition);
        }

        return value;
    }

    @Override
    public void clear() {
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            SolverVariable variable = ((SolverVariable[]) cache.packName)[variables[current]];
            if(variable != null) variable.removeFromRow(owner);
            current = nextLinks[current];
        }
        head = -1;
        tail = -1;
        full = false;
        count = 0;
    }

    @Override
    public float remove(SolverVariable variable, boolean removeFromDefinition) {
        // Returns the removed coefficient, or 0 when the variable is absent or the list is empty.
        // The freed slot gets id -1, and when the arrays are full tail is pointed at it so the
        // next insert reuses it without a scan.
        if(head == -1) return 0;
        int current = head;
        int previous = -1;
        int next = -1;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            if(variables[current] == variable.id) {
                if(current == head) {
                    head = nextLinks[current];
                }
                else {
                    nextLinks[previous] = nextLinks[current];
                }
                if(removeFromDefinition) {
                    variable.removeFromRow(owner);
                }
                variable.usageInRowCount--;
                count--;
                variables[current] = -1;
                if(full) {
                    tail = current;
                }
                return values[current];
            }
            next = nextLinks[current];
            previous = current;
            current = next;
        }
        return 0;
    }

    @Override
    public SolverVariable getVariable(int index) {
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            if(i == index) {
                return ((SolverVariable[]) cache.packName)[variables[current]];
            }
            current = nextLinks[current];
        }
        return null;
    }

    @Override
    public float get(SolverVariable variable) {
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            if(variables[current] == variable.id) {
                return values[current];
            }
            current = nextLinks[current];
        }
        return 0;
    }

    @Override
    public void negate() {
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            values[current] *= -1;
            current = nextLinks[current];
        }
    }

    @Override
    public float getValueAt(int index) {
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            if(i == index) {
                return values[current];
            }
            current = nextLinks[current];
        }
        return 0;
    }

    @Override
    public boolean hasVariable(SolverVariable variable) {
        if(head == -1) {
            return false;
        }
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            if(variables[current] == variable.id) {
                return true;
            }
            current = nextLinks[current];
        }
        return false;
    }

    @Override
    public void divide(float amount) {
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            values[current] /= amount;
            current = nextLinks[current];
        }
    }

    @Override
    public void update(SolverVariable variable, float value, boolean removeFromDefinition) {
        // Values within 0.001 of zero are ignored. A sum that lands inside that band is set to
        // exactly zero and unlinked, which keeps rounding noise out of the row. For example, 0.5
        // updated by −0.4995 leaves 0.0005, which is dropped.
        if (value > -0.001f && value < 0.001f) return;

        if(head == -1) {
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextLinks[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            count++;
            if(!full) {
                tail++;
                if(tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            if(variables[current] == variable.id) {
                values[current] += value;
                if (values[current] > -0.001f && values[current] < 0.001f) values[current] = 0;
                // Unlinks the zeroed entry and lowers usageInRowCount; with removeFromDefinition
                // set, the variable also drops this row.
                if(values[current] == 0) {
                    if(current == head) {
                        head = nextLinks[current];
                    }
                    else {
                        nextLinks[previous] = nextLinks[current];
                    }
                    if(removeFromDefinition) {
                        variable.removeFromRow(owner);
                    }
                    if(full) {
                        tail = current;
                    }
                    variable.usageInRowCount--;
                    count--;
                }
                return;
            }
            if(variables[current] < variable.id) {
                previous = current;
            }
            current = nextLinks[current];
        }
        // Slot selection and growth follow the same steps as in add.
        int availableIndex = tail + 1;
        if(full) {
            if(variables[tail] != -1) availableIndex = variables.length;
            else availableIndex = tail;
        }
        if(availableIndex >= variables.length) {
            if(count < variables.length) {
                for (int i = 0; i < variables.length; i++) {
                    if (variables[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }
        if(availableIndex >= variables.length) {
            availableIndex = variables.length;
            capacity *= 2;
            full = false;
            tail = availableIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextLinks = Arrays.copyOf(nextLinks, capacity);
        }
        variables[availableIndex] = variable.id;
        values[availableIndex] = value;
        if(previous != -1) {
            nextLinks[availableIndex] = nextLinks[previous];
            nextLinks[previous] = availableIndex;
        }
        else {
            nextLinks[availableIndex] = head;
            head = availableIndex;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        count++;
        if(!full) {
            tail++;
        }
        if(tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public String toString() {
        String result = "";
        int current = head;
        for(int i = 0; i < count; i++) {
            if(current == -1) break;
            result += " -> ";
            // Each entry renders as " -> value : variable", in id order.
            result += values[current] + " : " + ((SolverVariable[]) cache.packName)[variables[current]];
            current = nextLinks[current];
        }
        return result;
    }

    @Override
    public int size() {
        // Number of linked entries, not the array capacity.
        return count;
    }
}
