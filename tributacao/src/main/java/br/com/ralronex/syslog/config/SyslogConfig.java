package br.com.ralronex.syslog.config;

import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.syslog.annotation.EnableSyslog;
import br.com.ralronex.syslog.domain.SyslogEntity;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;

/**
 * Classe responsavel em validar se o log é permitido ou não
 *
 */
public class SyslogConfig {
	private static Log log = LogFactory.getLog(SyslogConfig.class);
	/**
	 * Cached after the first successful lookup. It stays null while no bean exists, so each call
	 * retries the lookup.
	 */
	private SyslogPropertyConfig properties;
	
	/**
	 * Each instance keeps its own cached properties.
	 */
	public static SyslogConfig newIntance(){
		return new SyslogConfig();
	}
	
	
	/**
	 * 
	 * Método responsavel em validar se o log é permitido ou não
	 * 
	 * @param entity
	 * @return
	 *
	 */
	public boolean checkLog(Object entity) {
		try {
			if (properties == null) {
				properties = getPropertyConfig();
			}
			// SyslogEntity instances are never logged, even when logAll is on.
			if(entity instanceof SyslogEntity){
				return false;
			}else if (properties.isLogAll()) {
				return true;
			} else if (properties.isLogByPackages()) {
				if (properties.isPackageEnabled(entity.getClass().getPackage())) {
					return true;
				}
			}

		} catch (NoSuchBeanDefinitionException nbde) {
			// Without the bean, only classes annotated with @EnableSyslog are logged.
			log.info("Syslog não configurado no Spring. Configuração padrão @SyslogEnable");
			
		}
		Class entityClass = entity.getClass();
		return entityClass.isAnnotationPresent(EnableSyslog.class);
	}

	/**
	 * 
	 * Método responsavel em retornar a intancia de SyslogProperty configurada
	 * no spring. Caso não exista, é lançado excessão
	 * NoSuchBeanDefinitionException.class
	 * 
	 * @return
	 *
	 */
	private SyslogPropertyConfig getPropertyConfig() throws NoSuchBeanDefinitionException {
		return SpringContext.getBean(SyslogPropertyConfig.class);
	}
}
