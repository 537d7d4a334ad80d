/*
 * Holds the TextMenus enum, whose constants each carry a readable label that toString returns
 * instead of the constant name.
 */
package dk.jalmelix.ui.utilities;

public class AppConstant {

    public enum TextMenus {
        UserAgreement("User Agreement"),
        PrivacyPolicy("Privacy Policy"),
        AppUpdate("App Update"),
        FirmwareUpdate("Firmware Update"),
        InstallationGuide("Installation Guide"),
        UserGuide("User Guide"),
        FAQ("FAQ"),
        WaterMArk("Water Mark"),
        DashCamInfo("Dash Cam Information");

        private String displayName;

        private TextMenus(String displayName) {
            this.displayName = displayName;
        }

        /**
         * String conversion therefore yields, for example, "Dash Cam Information" for DashCamInfo.
         */
        @Override
        public String toString() {
            return displayName;
        }
    }
}
