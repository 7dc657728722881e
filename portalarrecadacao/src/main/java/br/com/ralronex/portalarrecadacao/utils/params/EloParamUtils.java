/*
 * Loads general parameters from RepositoryParametroGeral, each keyed by a module and a parameter
 * name. Every lookup ends in getParamValue(modulo, paramName), which goes through
 * getParametroGeral to repository load. The overloads without a module use ALVARAONLINE. The
 * encrypted variants pass the stored text to EloCryptoUtils.decifra.
 */
package br.com.ralronex.portalarrecadacao.utils.params;

import br.com.ralronex.exception.common.ErroInesperado;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.ParametroGeralPK;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.util.crypto.EloCryptoUtils;
import br.com.ralronex.util.exceptions.CryptoException;
import br.com.ralronex.util.params.EloParamLoader;
import br.com.ralronex.util.sql.Modulo;

import javax.annotation.Resource;

/**
 * Classe responsavel por carregar os parâmetros globais da aplicação
 */
public class EloParamUtils extends EloLogger implements EloParamLoader{

	/**
	 * This is the module used by every overload that takes no module argument.
	 */
	private static final String MODULO = Modulo.ALVARAONLINE.toString();

	private static final long serialVersionUID = 1L;
	
	public static final String PARAM_USUARIO_ISS_UNICO  = "USUARIOISSUNICO"; 
	public static final String PARAM_SENHA_ISS_UNICO    = "SENHAISSUNICO";
	public static final String PARAM_USUARIO_ALVARA_UNICO  = "USUARIOALVARAUNICO"; 
	public static final String PARAM_SENHA_ALVARA_UNICO    = "SENHAALVARAUNICO";

	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;

	@Override
	public boolean isDev() {
		return false;
	}

	@Override
	@Deprecated
	public String getParamValue(final String param) {
		return getParamValue(MODULO, param);
	}

	@Override
	public String getParamValueCriptografado(final String paramName) {
		try {
			// Uses the built-in key. A CryptoException is logged and rethrown as the unchecked
			// ErroInesperado, so callers need no throws clause.
			return getParamValueCriptografado(paramName, "<CHAVE_PLACEHOLDER>");
		} catch (CryptoException e) {
			logger.error(e.getLocalizedMessage(), e);
			throw new ErroInesperado(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public String getParamValueCriptografado(final String paramName, final String key) throws CryptoException {
		return getParamValueCriptografado(MODULO, paramName, key);
	}

	public String getParamValueCriptografado(final String modulo, final String paramName, final String key)
			throws CryptoException {
		// A missing parameter hands null to decifra.
		return EloCryptoUtils.decifra(getParamValue(modulo, paramName), key);
	}

	@Override
	public String getParamValue(final String modulo, final String paramName) {
		ParametroGeralEntity parametroGeral = getParametroGeral(modulo, paramName);

		// When the repository finds nothing, callers get null instead of an exception.
		if (parametroGeral == null) {
			return null;
		}

		return parametroGeral.getValor();
	}

	public ParametroGeralEntity getParametroGeral(final String modulo, final String paramName) {
		return getParametroGeral(new ParametroGeralPK(modulo, paramName));
	}

	public ParametroGeralEntity getParametroGeral(final ParametroGeralPK parametroGeralPK) {
		return repositoryParametroGeral.load(parametroGeralPK);
	}

	@Override
	public Long getParamValueAsLong(final String param) {
		try {
			// Any failure returns null. That covers a missing parameter, because parseLong(null)
			// throws NumberFormatException, and non-numeric text such as "12a".
			return Long.parseLong(getParamValue(MODULO, param));
		} catch (final Exception e) {
		    return null;
		}
	}

	public String getParamValue(final ParametroGeralEnum param) {
		// The enum constant's name is the parameter name, and the constant supplies its own
		// module.
		return getParamValue(param.getModulo(), param.name());
	}
}
