package br.com.ralronex.syslog.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Classe responsavel em configurar as propriedades do log
 *
 */
public class SyslogPropertyConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> logPackages = new ArrayList<String>();

	private boolean logAll = false;

	/**
	 * Joins entries with commas, the same form that setLogPackages accepts.
	 */
	public String getLogPackages() {
		StringBuilder sb = new StringBuilder();
		for(String pkg : logPackages){
			if(sb.length()>0){
				sb.append(",");
			}
			sb.append(pkg);
		}
		return sb.toString();
	}

	public void setLogPackages(String logPackages) {
		// Each call appends to the current list. Entries are not trimmed, so "a, b" stores " b"
		// with its leading space.
		String[] packages = logPackages.split(",");
		
		for(String pkg : packages){
			this.logPackages.add(pkg);
		}
		
	}

	public boolean getLogAll() {
		return logAll;
	}

	public void setLogAll(boolean logAll) {
		this.logAll = logAll;
	}

	public boolean isLogAll() {
		return logAll;
	}

	public boolean isLogByPackages() {
		return logPackages != null;
	}

	/**
	 * 
	 * Método responsavel em verificar se o pacote está configurado
	 * 
	 * @param pkg
	 * @return
	 *
	 */
	public boolean isPackageEnabled(Package pkg) {
		String packageName = pkg.getName();

		for (String pkgItem : logPackages) {
			// An entry with ".*" matches by prefix: "br.com.ralronex.*" keeps "br.com.ralronex" and
			// accepts that package and any name starting with it. Other entries must match
			// exactly.
			if (pkgItem.contains(".*")) {
				String pgkStart = pkgItem.substring(0, pkgItem.indexOf(".*"));
				if (packageName.startsWith(pgkStart)) {
					return true;
				}
			} else {
				if (packageName.equals(pkgItem)) {
					return true;
				}
			}
		}
		return false;
	}
}
