package br.com.ralronex.commandLayer;

/**
 * A command that the command container runs inside a database transaction: committed when
 * execute returns, rolled back when it throws.
 */
public interface CommandTransactional extends Command {

}
