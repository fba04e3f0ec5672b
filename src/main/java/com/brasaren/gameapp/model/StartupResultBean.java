/*
 * Holds only the nested UpdateInfo type, whose fields are all read-only text.
 */
package com.brasaren.gameapp.model;

/**
 * Startup information sent by the server.
 */
public class StartupResultBean {
    /**
     * Version update offer. up_status "0" none, "1" forced, "2" optional.
     */
    public static class UpdateInfo {
        /**
         * Compare as text, for example "1".equals(up_status), so a null value counts as neither
         * forced nor optional.
         */
        private String up_status;
        private String url;
        /**
         * url and url3699 are separate links, and content and new_content are separate texts; this
         * class does not choose between them.
         */
        private String url3699;
        private String content;
        private String new_content;

        public String getUp_status() {
            return up_status;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl3699() {
            return url3699;
        }

        public String getContent() {
            return content;
        }

        public String getNew_content() {
            return new_content;
        }
    }
}
