// Stand-in for AutoSize's ExternalAdaptManager (me.jessyan.autosize.external), which no registry
// here serves: the stand-in adapts no activity, so an exclusion needs no record.
package me.jessyan.autosize.external;

public class ExternalAdaptManager {

    /**
     * The class is ignored here; AutoSize itself records it and leaves that activity unadapted.
     */
    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        return this;
    }
}
