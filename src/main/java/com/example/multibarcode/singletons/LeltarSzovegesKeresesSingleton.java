/*
 * Keeps one shared, lazily created holder of a search flag and an item code, so that separate
 * screens can read what another one stored. Only getInstance is synchronized. The fields start as
 * null until a setter runs.
 */
package com.example.multibarcode.singletons;

public class LeltarSzovegesKeresesSingleton
{
    private static LeltarSzovegesKeresesSingleton instance = null;
    /**
     * A boxed Boolean that stays null until set, so unboxing it into a boolean before any
     * setLeltarbolKereses call throws NullPointerException.
     */
    private Boolean LeltarbolKereses;
    private String tetel_kod;

    /**
     * The synchronized check-then-create ensures concurrent first calls still share one instance.
     */
    public synchronized static LeltarSzovegesKeresesSingleton getInstance()
    {
        if(instance == null)
        {
            instance = new LeltarSzovegesKeresesSingleton();
        }

        return instance;
    }

    private LeltarSzovegesKeresesSingleton()
    {

    }

    public Boolean getLeltarbolKereses() {
        return LeltarbolKereses;
    }

    public void setLeltarbolKereses(Boolean leltarbolKereses) {
        LeltarbolKereses = leltarbolKereses;
    }

    public String gettetel_kod() {
        return tetel_kod;
    }

    public void settetel_kod(String tetel_kod) {
        this.tetel_kod = tetel_kod;
    }

}
