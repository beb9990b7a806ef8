package polynomial;

import app.galois.GaloisField;

/** A polynomial over a GaloisField: its field and its coefficients. */
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
