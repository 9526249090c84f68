/*
 * Holds one lazily created instance, built through the holder class on the first getInstance call;
 * start and stop have empty bodies.
 */
package com.vivo.testdev.spiderapm.core;

public class AIBoot {
    private static class InstanceHolder {
        private static final AIBoot instance = new AIBoot();
    }

    public static AIBoot getInstance() {
        return InstanceHolder.instance;
    }
    private AIBoot(){
    }
    public void start(){

    }
    public void stop(){

    }
}
