/*
 * Value holder for a single refresh-token string. Its equals, hashCode and toString depend only on
 * that value, and equality also requires both objects to accept each other through canEqual.
 */
package com.obvotix.customer.authorise;

public class MikaRefreshToken {
    private String value;

    /**
     * Subclasses can override this to refuse equality with plain instances; equals checks it from
     * the other object's side.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MikaRefreshToken;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MikaRefreshToken)) {
            return false;
        }
        MikaRefreshToken other = (MikaRefreshToken) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$value = getValue();
        Object other$value = other.getValue();
        // Two null values are equal; a null and a non-null value are not.
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Object $value = getValue();
        // Prime-and-offset scheme: a null value gives 59 + 43 = 102, and "a" (hash 97) gives 59 +
        // 97 = 156.
        int result = 1 * 59 + ($value == null ? 43 : $value.hashCode());
        return result;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        return "MikaRefreshToken(value=" + getValue() + ")";
    }

    public String getValue() {
        return this.value;
    }
}
