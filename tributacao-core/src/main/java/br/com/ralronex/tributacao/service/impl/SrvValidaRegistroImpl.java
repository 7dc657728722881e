/*
 * Decides whether a module is registered for an entity. The stored configuration can bypass the
 * check in development mode. It can also route the check through an external license server, which
 * renews an expired or missing registration, saves it, and then judges it. Otherwise only the
 * latest local registration is judged. Every path ends in isValid(RegistroEntity), which checks
 * integrity and then the validity date. The collaborators come from setters and must be set before
 * any check runs.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.domain.EntidadeInterface;
import br.com.ralronex.tributacao.domain.RegistroEntity;
import br.com.ralronex.tributacao.domain.RegistroPK;
import br.com.ralronex.tributacao.license.rest.License;
import br.com.ralronex.tributacao.license.rest.LicenseClientRest;
import br.com.ralronex.tributacao.license.rest.exception.LicenseClientException;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;
import br.com.ralronex.tributacao.repository.RepositoryRegistro;
import br.com.ralronex.tributacao.service.SrvValidaRegistro;
import br.com.ralronex.util.crypto.EloCryptoUtils;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;
import br.com.ralronex.util.string.PadOption;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SrvValidaRegistroImpl extends EloLogger implements SrvValidaRegistro {
	
	private static Log log = LogFactory.getLog(SrvValidaRegistroImpl.class);

	/**
	 * The three collaborators are used without null checks; licenseClientRest is reached only when
	 * the configuration enables the external license server.
	 */
	private RepositoryAppWebConf repositoryAppWebConf;

	private RepositoryRegistro repositoryRegistro;

	private LicenseClientRest licenseClientRest;

	public SrvValidaRegistroImpl() {
		super();
	}
	
	public void setRepositoryAppWebConf(RepositoryAppWebConf repositoryAppWebConf) {
		this.repositoryAppWebConf = repositoryAppWebConf;
	}
	
	public void setRepositoryRegistro(RepositoryRegistro repositoryRegistro) {
		this.repositoryRegistro = repositoryRegistro;
	}
	
	public void setLicenseClientRest(LicenseClientRest licenseClientRest) {
		this.licenseClientRest = licenseClientRest;
	}


	@Override
	public boolean isValid(String modulo, EntidadeInterface entidade) throws BaseException {
		
		// Configuration is read on every call. A missing row (null) skips both shortcuts and falls
		// through to the local lookup.
		AppWebConfEntity appWebConf = repositoryAppWebConf.loadFirst();
		
		if (appWebConf != null && appWebConf.isModoDesenvolvimento()) {
			return true;
		}
		if (appWebConf != null && appWebConf.validaRegistroFromServidorExterno()) {
			return isValidServiceLicenses(modulo, entidade);
		} 
		
		// A null result here makes isValid(registro) return false unless development mode is on.
		RegistroEntity registro = repositoryRegistro.loadLastRegistro(modulo, entidade.getNome());
		
		return isValid(registro);		
	}
	
	// Marks an expired local registration and fetches a new one from the license server
	private boolean isValidServiceLicenses(String modulo, EntidadeInterface entidade) throws BaseException {
		RegistroEntity registro = repositoryRegistro.loadLastRegistro(modulo, entidade.getNome());
		
		if (registro != null) {
			// Full values are compared here, whereas isValid(RegistroEntity) compares them only
			// after EloDateUtils.getDateShort.
			boolean expirado = registro.getId().getValidade().compareTo(EloSqlUtils.getDateFromServer()) < 0;
			if(expirado){
				// Status "E" is saved before the server request, so the old row stays marked even
				// if no replacement arrives.
				registro.setSituacao("E");
				repositoryRegistro.saveOrUpdate(registro);
				registro = getRegistroServidor(modulo, entidade);
			}
		} else {
			registro = getRegistroServidor(modulo, entidade);
		}

		return isValid(registro);
	}
	
	private RegistroEntity getRegistroServidor(String modulo, EntidadeInterface entidade) throws BaseException {
		try {
			// The module code is left-padded with '0' to three characters, so "7" becomes "007".
			// The saved RegistroPK keeps the unpadded value.
			License license = licenseClientRest.getLicense(EloStringUtils.pad(modulo, PadOption.LEFT, 3, '0'), entidade.getNome());
			// A null result is judged invalid later, outside development mode.
			if (license == null) {
				return null;
			}
			
			RegistroEntity novoRegistro = new RegistroEntity();
			RegistroPK registroPk = new RegistroPK();
			registroPk.setModulo(modulo);
			registroPk.setNome(entidade.getNome());
			registroPk.setValidade(license.getDate().toDate());
			novoRegistro.setId(registroPk);
			novoRegistro.setEntidade(entidade.getId());
			novoRegistro.setCodigo(license.getCode());
			novoRegistro.setSenha(license.getPassword());
			novoRegistro.setDataLiberacao(EloSqlUtils.getDateFromServer());
			novoRegistro.setSituacao("R");
			
			// Hashing runs after every setter, so getRegistroStrNovo sees the fully populated
			// entity.
			String hash = EloCryptoUtils.cifra(novoRegistro.getRegistroStrNovo());
			
			novoRegistro.setHash(hash);
			
			return repositoryRegistro.saveOrUpdate(novoRegistro);
		} catch (LicenseClientException e) {
			log.error("Não foi possível conectar no servidor de licenças", e);
			return null;
		}
	}

	@Override
	public boolean isValid(RegistroEntity registro) throws BaseException {
		
		AppWebConfEntity appWebConf = repositoryAppWebConf.loadFirst();
		
		// Checked again because this public overload can also be called directly.
		if (appWebConf != null && appWebConf.isModoDesenvolvimento()) {
			return true;
		}
		if(registro == null){
			return false;
		}
		
		try {
			// Passing either integrity check is enough. A BaseException from either one counts as
			// invalid and is not propagated.
			if (!registro.isValid() && !registro.isValidNovo()) {
				logger.debug("Registro inválido " + registro);
				return false;
			}
		} catch (BaseException e) {
			return false;
		}
		// A validity before the server's current date is rejected, while equal dates pass.
		if (EloDateUtils.getDateShort(registro.getId().getValidade()).compareTo(EloDateUtils.getDateShort(EloSqlUtils.getDateFromServer())) < 0) {
			return false;
		}
		
		return true;
		
	}
}
