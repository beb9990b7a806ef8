/*
 * Checks arithmetic in the 16- and 256-element fields. Every nonzero element times its inverse
 * gives 1, and zero times anything gives 0. The zero and one elements point back at their own
 * field. It also checks two products that must be reduced, the printed form, and that zero has no
 * inverse.
 */
package app.galois

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GaloisFieldTest {

    @Test
    fun multiplyAndInverseInGf16AndGf256() {
        for (field in listOf(GaloisField.FIELD_16, GaloisField.FIELD_256_DEFAULT)) {
            for (a in 1 until field.size) {
                assertEquals(1, field.multiply(a, field.inverse(a)))
                assertEquals(0, field.multiply(0, a))
                assertEquals(0, field.multiply(a, 0))
            }
            assertSame(field, field.zero.field)
            assertSame(field, field.one.field)
        }
        // x^3 * x = x^4 = x + 1 mod 0x13; x^7 * x = x^8 = 0x2D mod 0x12D
        assertEquals(3, GaloisField.FIELD_16.multiply(8, 2))
        assertEquals(0x2D, GaloisField.FIELD_256_DEFAULT.multiply(0x80, 2))
        assertEquals("GF(0x13,16)", GaloisField.FIELD_16.toString())
        // Reaching the throw means inverse(0) returned a value, which fails the test, so the test
        // passes only when ArithmeticException is raised.
        try {
            GaloisField.FIELD_16.inverse(0)
            throw AssertionError("inverse(0) gave a value")
        } catch (expected: ArithmeticException) {
        }
    }
}
