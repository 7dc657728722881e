/*
 * Groups a registry entity's file records (ArquivoRegistro) with its attachment entries (Anexo),
 * each as a list.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.ArquivoRegistro;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ArquivosEntidadeRegistro implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither list has a default; each stays null until its setter is called, so callers must
	 * check before iterating.
	 */
	private List<ArquivoRegistro> arquivo_registro;
	private List<Anexo> arquivo_registro_anexo;
	
	public List<ArquivoRegistro> getArquivo_registro() {
		return arquivo_registro;
	}

	public List<Anexo> getArquivo_registro_anexo() {
		return arquivo_registro_anexo;
	}

	public void setArquivo_registro(List<ArquivoRegistro> arquivo_registro) {
		this.arquivo_registro = arquivo_registro;
	}

	public void setArquivo_registro_anexo(List<Anexo> arquivo_registro_anexo) {
		this.arquivo_registro_anexo = arquivo_registro_anexo;
	}


}
