/*
 * Two status modes for reportCertificationStatus, which sends ONLINE as 1 and OFFLINE as 0.
 */
package com.zeus.realname.impl.certification;

public enum CertificationMode {

    ONLINE,

    OFFLINE

}
