package unnamed;

/** Type of the dialog class an AdConfig names (AdConfig.getDialogClass). */
public interface AdDialog {
}
