/*
 * Maps Priority values to integers and back. A static block fills a HashMap and then builds a
 * SparseArray as its inverse, so both lookups agree.
 */
package app.priority;

import android.util.SparseArray;

import app.format.Hashing;
import app.transport.Priority;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;

    static {
        HashMap hashMap = new HashMap();
        valueByPriority = hashMap;
        SparseArray sparseArray = new SparseArray();
        priorityByValue = sparseArray;
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        // HashMap iteration order is unspecified. SparseArray.append still keeps its keys sorted
        // when they arrive out of order.
        for (Priority priority : (Set<Priority>) hashMap.keySet()) {
            sparseArray.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }

    /**
     * getPriority(2) returns HIGHEST. An unmapped value such as 3 throws IllegalArgumentException.
     */
    public static Priority getPriority(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(Hashing.concat(value, "Unknown Priority for value "));
    }

    /**
     * getValue(VERY_LOW) returns 1. Any Priority outside the three mapped constants throws
     * IllegalStateException.
     */
    public static int getValue(Priority priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}
