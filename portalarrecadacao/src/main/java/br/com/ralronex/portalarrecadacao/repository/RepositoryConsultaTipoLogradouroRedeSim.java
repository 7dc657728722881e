/*
 * Maps a Long tipoLogradouroAise to a Long, and does not extend RepositoryDef.
 */
package br.com.ralronex.portalarrecadacao.repository;

public interface RepositoryConsultaTipoLogradouroRedeSim {

    Long getTipoLogradouro(Long tipoLogradouroAise);

}
