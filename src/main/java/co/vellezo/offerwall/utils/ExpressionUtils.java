/*
 * Evaluates an exp4j expression string, adding the comparison and logic operators of
 * LogicOperators.
 */
package co.vellezo.offerwall.utils;

import net.objecthunter.exp4j.ExpressionBuilder;

public class ExpressionUtils {
    public static double eval(String str) {
        return new ExpressionBuilder(str).operator(LogicOperators.getOperators()).build().evaluate();
    }
}
