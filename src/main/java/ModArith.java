/**
 * Computes b raised to e modulo n using only long shifts, additions and comparisons. modPow runs
 * square-and-multiply over the exponent bits through modMul. modMul builds each product by
 * doubling and adding through modAdd, and modAdd reduces every sum with reduceMod, which subtracts
 * shifted copies of the modulus rather than dividing.
 */
public final class ModArith {

    // Reduces value modulo modulus by subtracting shifted multiples of the modulus
    private static long reduceMod(long value,
                                  long modulus) {
        long u = value;
        long v = modulus;

        long last;
        // Doubles v until the next doubling would pass u, or until the shift wraps and v > last
        // fails; for value 23 and modulus 5, v runs 5, 10, 20, 40, so last ends at 20.
        do {
            last = v;
            v <<= 1;
        } while((v <= u) && (v > last));

        v = last;

        // Steps the multiple back down and subtracts each one that fits: 23 − 20 leaves 3, then 10
        // and 5 both exceed 3, giving 3.
        while(v >= modulus) {

            if(v <= u) {
                u -= v;
            }

            v >>= 1;

            if(0L == u) {
                break;
            }
        }

        return u;
    }

    // Square-and-multiply modular exponentiation
    public static long modPow(long b,
                              long e,
                              long n) {

        long result = 1L;
        long square = b;
        long exponent = e;

        for(int i = 63; i >= 0; --i) {

            if(1L == (0x01L & exponent)) {
                result = ModArith.modMul(result, square, n);
            }

            exponent >>= 1;

            if(0L == exponent) {
                break;
            }

            square = ModArith.modMul(square, square, n);
        }

        return result;
    }

    // Shift-and-add modular multiplication
    private static long modMul(long a,
                               long b,
                               long n) {

        long sum = 0L;
        long da = a;
        long db = b;

        for(int i = 63; i >= 0; --i) {

            if(1L == (0x01L & da)) {
                sum = ModArith.modAdd(sum, db, n);
            }

            da >>= 1;

            if(0L == da) {
                break;
            }

            db = ModArith.modAdd(db, db, n);
        }

        return sum;
    }

    private static long modAdd(long a,
                               long b,
                               long n) {
        return ModArith.reduceMod(a + b, n);
    }
}
