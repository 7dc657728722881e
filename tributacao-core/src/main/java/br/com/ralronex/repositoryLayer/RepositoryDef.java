package br.com.ralronex.repositoryLayer;

/**
 * Marks a repository: the persistence operations of one kind of entity.
 */
public interface RepositoryDef {

}
