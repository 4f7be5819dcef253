package vAdEngine;

/**
 * Plain stand-in for the Vserv ad SDK's callback interface: the MIDlet implements it and
 * VservManager hands control back through it.
 */
public interface VservInterface {

    public void constructorMainApp();

    public void startMainApp();

    public void resumeMainApp();
}
