/*
 * An immutable width and height pair compared by value, with a width-only form that stores height
 * -1.
 */
package com.garranex.util;

public final class Size {
    public final int width;
    public final int height;

    public Size(int size) {
        // For example, Size(200) holds 200 and -1, prints as "200x-1" and equals new Size(200,
        // -1).
        this(size, -1);
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        boolean result;

        if (obj != null) {
            if (this == obj) {
                result = true;
            } else if (obj instanceof Size) {
                Size other = (Size) obj;
                result = this.width == other.width && this.height == other.height;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public String toString() {
        return this.width + "x" + this.height;
    }
}
