/*
 * Holds no state and one method whose body is empty.
 */
package com.fenretec.common.ar.app.face;

public class ScreenEffectFactory {

    public void test() {

    }
}
