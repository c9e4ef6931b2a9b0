/*
 * Gson type token carrying ResultListBean<CertificateBean>, so a certificate list reply keeps its
 * element type when parsed.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.CertificateBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

class CertificateListType extends TypeToken<ResultListBean<CertificateBean>> {

	final VocationalCertificateActivity activity;

	CertificateListType(VocationalCertificateActivity activity) {
		this.activity = activity;
	}

}
