/*
 * Exposes one shared, stateless instance whose invoke passes the ButtonOptions class to za.E_2.e
 * and returns its result.
 */
package app.video;

import Ga.o_2;

import expo.modules.video.records.ButtonOptions;

public final class ButtonOptionsTypeProvider implements ya.a_2 {
    public static final ButtonOptionsTypeProvider instance = new ButtonOptionsTypeProvider();

    @Override
    public final o_2 invoke() {
        return za.E_2.e(ButtonOptions.class);
    }
}
