/*
 * Builds nine custom exp4j operators that treat doubles as booleans, returning 1.0 for true and
 * 0.0 for false. The static initializer fills the shared array once, and getOperators hands it to
 * ExpressionUtils. Precedence 100 for && and || is below the 500 of the comparisons, so 1 < 2 && 3
 * > 2 groups as (1 < 2) && (3 > 2) and gives 1.0.
 */
package co.vellezo.offerwall.utils;

import net.objecthunter.exp4j.operator.Operator;

public class LogicOperators {
    private static final double FALSE = 0.0;
    private static final int INDEX_EXACTLY_EQUAL_TO = 4;
    private static final int INDEX_GREATER_THAN = 2;
    private static final int INDEX_GREATER_THAN_OR_EQUAL_TO = 3;
    private static final int INDEX_LESS_THAN = 0;
    private static final int INDEX_LESS_THAN_OR_EQUAL_TO = 1;
    private static final int INDEX_NOT_EQUAL_TO = 5;
    private static final int INDEX_NOT_X = 6;
    private static final int INDEX_X_AND_Y = 8;
    private static final int INDEX_X_OR_Y = 7;
    private static final double TRUE = 1.0;
    private static final Operator[] operators = new Operator[9];

    /**
     * Returns the shared array itself, so every ExpressionUtils.eval call registers the same nine
     * operator instances.
     */
    public static Operator[] getOperators() {
        return operators;
    }

    static {
        // Each comparison takes two operands at precedence 500 and yields 1.0 when the relation
        // holds, else 0.0; for example, 3 < 5 gives 1.0.
        operators[0] = new Operator("<", 2, true, 500) {
            @Override
            public double apply(double... dArr) {
                return dArr[0] < dArr[1] ? 1.0 : 0.0;
            }
        };
        operators[1] = new Operator("<=", 2, true, 500) {
            @Override
            public double apply(double... dArr) {
                return dArr[0] <= dArr[1] ? 1.0 : 0.0;
            }
        };
        operators[2] = new Operator(">", 2, true, 500) {
            @Override
            public double apply(double... dArr) {
                return dArr[0] > dArr[1] ? 1.0 : 0.0;
            }
        };
        operators[3] = new Operator(">=", 2, true, 500) {
            @Override
            public double apply(double... dArr) {
                return dArr[0] >= dArr[1] ? 1.0 : 0.0;
            }
        };
        operators[4] = new Operator("==", 2, true, 500) {
            @Override
            public double apply(double... dArr) {
                // Compares the doubles exactly, so 0.1 + 0.2 == 0.3 gives 0.0 because the sum is
                // 0.30000000000000004.
                return dArr[0] == dArr[1] ? 1.0 : 0.0;
            }
        };
        operators[5] = new Operator("!=", 2, true, 500) {
            @Override
            public double apply(double... dArr) {
                return dArr[0] != dArr[1] ? 1.0 : 0.0;
            }
        };
        // Unary negation at precedence 1000 treats only an exact 0.0 as false, so !0 gives 1.0 and
        // !2.5 gives 0.0.
        operators[6] = new Operator("!", 1, true, 1000) {
            @Override
            public double apply(double... dArr) {
                return dArr[0] == 0.0 ? 1.0 : 0.0;
            }
        };
        operators[7] = new Operator("||", 2, true, 100) {
            @Override
            public double apply(double... dArr) {
                // Any nonzero operand counts as true, and apply receives both values already
                // computed, so 0 || 7 gives 1.0.
                return (dArr[0] == 0.0 && dArr[1] == 0.0) ? 0.0 : 1.0;
            }
        };
        operators[8] = new Operator("&&", 2, true, 100) {
            @Override
            public double apply(double... dArr) {
                // Gives 1.0 only when neither operand is 0.0; for example, 2 && -1 gives 1.0 and 2
                // && 0 gives 0.0.
                return (dArr[0] == 0.0 || dArr[1] == 0.0) ? 0.0 : 1.0;
            }
        };
    }
}
