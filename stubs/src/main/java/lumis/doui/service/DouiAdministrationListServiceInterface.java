// Stand-in for the portal host's administration list interface, written from its callers.
package lumis.doui.service;

public class DouiAdministrationListServiceInterface extends DouiServiceInterface {
}
