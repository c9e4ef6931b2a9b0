/*
 * Serializable value object holding a certificate string, a certificate name and an integer keyId.
 * It is built either empty and filled by setters, or in one step by the three-argument
 * constructor.
 */
package com.ralnetra.jobhelper.data;

import java.io.Serializable;

public class CertificateBean implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances be read across builds; changing it makes
	 * objects serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5896657216563438186L;
	private String certificate;
	private String certificateName;
	private int keyId;

	public CertificateBean(){}
	public CertificateBean(String certificate, String certificateName,
			int keyId) {
		super();
		this.certificate = certificate;
		this.certificateName = certificateName;
		this.keyId = keyId;
	}

	@Override
	public String toString() {
		return "CertificateBean [certificate=" + certificate
				+ ", certificateName=" + certificateName + ", keyId=" + keyId
				+ "]";
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getCertificateName() {
		return certificateName;
	}

	public void setCertificateName(String certificateName) {
		this.certificateName = certificateName;
	}

	public int getKeyId() {
		return keyId;
	}

	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}

}
