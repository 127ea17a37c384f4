/*
 * Carries two integer states, gr_auth and qy_auth, with plain getters and setters; nothing here
 * checks what values they may take.
 */
package com.renrobex.yunmagpie.entity;

public class AuthStateEntity {

    public int gr_auth;
    public int qy_auth;

    public int getGr_auth() {
        return gr_auth;
    }

    public int getQy_auth() {
        return qy_auth;
    }

    public void setGr_auth(int gr_auth) {
        this.gr_auth = gr_auth;
    }

    public void setQy_auth(int qy_auth) {
        this.qy_auth = qy_auth;
    }
}
