/*
 * Declares a single no-argument, no-result unit of work run through execute().
 */
package app.payment;

public interface Task2 {
    void execute();
}
