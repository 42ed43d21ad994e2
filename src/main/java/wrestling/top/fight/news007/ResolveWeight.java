/*
 * Pairs a share-target ResolveInfo with a mutable float weight and orders instances by that
 * weight, highest first. Equality and the hash code use only the weight. Two wrappers of different
 * activities that carry the same weight therefore compare equal and hash alike.
 */
package wrestling.top.fight.news007;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

/**
 * Resolve info and weight to wrap a resolve info.
 */
public final class ResolveWeight implements Comparable {

    final ShareIntentBuilder owner;
    public final ResolveInfo resolveInfo;
    public float weight;
    
    public ResolveWeight(ShareIntentBuilder model, ResolveInfo info) {
        owner = model;
        resolveInfo = info;
    }

    @Override
    public final int compareTo(Object another) {
        final ResolveWeight other = (ResolveWeight) another;
        // Gives descending order by subtracting this weight's bits from the other's. With this at
        // 2.0 and other at 1.0 the result is negative, so this sorts first. For non-negative
        // floats the int bit patterns order the same way as the values.
        return Float.floatToIntBits(other.weight) - Float.floatToIntBits(weight);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ResolveWeight other = (ResolveWeight) obj;
        if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = Float.floatToIntBits(weight);
        return result + prime;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("resolveInfo:").append(resolveInfo.toString());
        // new BigDecimal(float) prints the exact binary value of the weight, so 0.1f appears as
        // 0.100000001490116119384765625.
        builder.append("; weight:").append(new BigDecimal(weight));
        builder.append("]");
        return builder.toString();
    }
}
