/*
 * Implements arithmetic in a binary finite field by precomputing power and logarithm tables, so
 * that multiplication and inversion become table lookups. Shared field instances are built eagerly
 * when the class loads.
 */
package app.galois;

import polynomial.GaloisPolynomial;

public final class GaloisField {
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256_DEFAULT;
    public static final GaloisField FIELD_256_POLY285;
    public static final GaloisField FIELD_256_POLY301;
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_64_DEFAULT;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final GaloisPolynomial one;
    public final int primitive;
    public final int size;
    public final GaloisPolynomial zero;

    static {
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
        FIELD_256_POLY285 = new GaloisField(285, 256, 0);
        FIELD_256_POLY301 = new GaloisField(301, 256, 1);
        // The two default fields are the same objects as the 301 and 64 fields, not separate
        // tables.
        FIELD_256_DEFAULT = FIELD_256_POLY301;
        FIELD_64_DEFAULT = FIELD_64;
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Build the exponent and logarithm tables of the field
        int x = 1;
        // Each step doubles x. Once x reaches size, it XORs in the primitive and masks to the
        // field width. With primitive 19 and size 16 the sequence runs 1, 2, 4, 8, and then 16
        // becomes 3.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // There are only size-1 distinct powers, so logTable[0] stays 0. It is never consulted,
        // because multiply and inverse handle zero first.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        this.one = new GaloisPolynomial(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a != 0) {
            // The inverse of a is the power size-1-log(a). In GF(16), inverse(2) reads exp[14],
            // which is 9, and 2 times 9 reduces to 1.
            return this.expTable[(this.size - this.logTable[a]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        // The logs add modulo size-1. In GF(16), 2 times 8 reads exp[1+3] = 3. Both arguments must
        // lie in 0..size-1, or the table lookup fails.
        return (a == 0 || b == 0) ? 0 : this.expTable[(this.logTable[b] + this.logTable[a]) % (this.size - 1)];
    }

    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
