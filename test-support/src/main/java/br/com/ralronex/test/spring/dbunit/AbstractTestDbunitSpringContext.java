/*
 * Seeds a database from flat XML DbUnit datasets around each JUnit test: before every test each
 * file returned by getDataSetFileResources is inserted, and after the test the same files are
 * deleted only when executeDeleteOnAfter returns true. Each file gets its own connection from the
 * Spring-managed DataSource, wrapped for DbUnit with the subclass schema and a data type factory
 * chosen from the driver name, and released after use. The dbUnitConnection field is shared state
 * that getConnection sets before getDataBaseFactory reads it.
 */
package br.com.ralronex.test.spring.dbunit;

import br.com.ralronex.test.spring.AbstractTestSpringContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.dbunit.DatabaseUnitException;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.datatype.DefaultDataTypeFactory;
import org.dbunit.ext.mssql.MsSqlDataTypeFactory;
import org.dbunit.operation.DatabaseOperation;
import org.dbunit.util.fileloader.DataFileLoader;
import org.dbunit.util.fileloader.FlatXmlDataFileLoader;
import org.junit.After;
import org.junit.Before;
import org.springframework.jdbc.datasource.DataSourceUtils;

public abstract class AbstractTestDbunitSpringContext extends AbstractTestSpringContext {


  public enum DbUnitOperation {INSERT, DELETE};

  @Resource
  private DataSource dataSource;

  /**
   * Holds the connection most recently built by getConnection; getDataBaseFactory reads its driver
   * metadata, so it is usable only after getConnection has assigned it.
   */
  private DatabaseConnection dbUnitConnection;

  private void executeOperation(final DbUnitOperation dbUnitOperation) throws DatabaseUnitException, SQLException {

    logger.info("Dbunit " + dbUnitOperation + " datasets....");

    final DataFileLoader loader = new FlatXmlDataFileLoader();

    // "[null]" in a dataset file stands for a SQL NULL value
    final HashMap<String, String> replacementObjects = new HashMap<>();
    replacementObjects.put("[null]", null);
    
  	loader.addReplacementObjects(replacementObjects);
  	
    final String[] fileResources = getDataSetFileResources();

    // A null or empty list fails before any connection is opened.
    if (fileResources == null) {
      throw new IllegalArgumentException("DataSetFileResources null");
    } else if (fileResources.length == 0) {
      throw new IllegalArgumentException("DataSetFileResources empty");
    }

    // Files are processed in array order for both INSERT and DELETE.
    for (int i = 0; i < fileResources.length; i++) {

      logger.info("Dbunit " + dbUnitOperation + " dataset " + fileResources[i]);

      final IDataSet ds = loader.load(fileResources[i]);

      final IDatabaseConnection connection = getConnection();
      try {
        if (dbUnitOperation == DbUnitOperation.INSERT) {
          DatabaseOperation.INSERT.execute(connection, ds);
        } else {
          DatabaseOperation.DELETE.execute(connection, ds);
        }
      } finally {
        // Runs in finally so the connection goes back through DataSourceUtils even when the
        // operation fails; a connection bound to a Spring transaction stays with it.
        DataSourceUtils.releaseConnection(connection.getConnection(), dataSource);
      }
    }
  }

  protected void executeDbUnitOperation(final DbUnitOperation dbUnitOperation) {

    try {
      executeOperation(dbUnitOperation);

    } catch (Exception e) {
      // Any failure, including the IllegalArgumentException for a missing file list, is logged and
      // rethrown unchecked, which fails the test's setup or teardown.
      logger.error(e.getLocalizedMessage(), e);
      throw new RuntimeException(e);
    }
  }
  
  @Before
  public void setUpDbUnit() {
    executeDbUnitOperation(DbUnitOperation.INSERT);
  }

  @After
  public void tearDownDbUnit() {

    // The default returns false, so rows stay in place unless a subclass overrides it.
    if (executeDeleteOnAfter()) {
      executeDbUnitOperation(DbUnitOperation.DELETE);
    }
  }

  private IDatabaseConnection getConnection() {

    final Connection connection = DataSourceUtils.getConnection(dataSource);

    try {
      dbUnitConnection = new DatabaseConnection(connection, getSchema());
    } catch (final DatabaseUnitException e) {
      logger.error("Erro ao criar DatabaseConnection", e);
      throw new RuntimeException(e);
    }

	if (dbUnitConnection == null) {
      throw new RuntimeException("DbUnitConnect not assigned");
    }

	// Must follow the assignment above, because getDataBaseFactory reads dbUnitConnection.
	dbUnitConnection.getConfig().setProperty("http://www.dbunit.org/properties/datatypeFactory", getDataBaseFactory());
    
	return dbUnitConnection;
  }
  
  protected Object getDataBaseFactory() {
  
	  
	  try {
		  	
		  final String driverName = dbUnitConnection.getConnection().getMetaData().getDriverName();
		  	
			return getDataTypeFactoryFromDriverName(driverName);
	  
	   } catch (final SQLException e) {
			  	
		// If driver metadata cannot be read, the generic DbUnit factory is used.
		return new DefaultDataTypeFactory();
	  }
  }
  
 
  private Object getDataTypeFactoryFromDriverName(String driverName) {
	 
	  
	  // A driver name containing "ms sql" in any case becomes "MS SQL" after uppercasing and
	  // selects the MS SQL factory; every other name gets the default.
	  if (driverName.toUpperCase().contains("MS SQL")) {
	  
		  return new MsSqlDataTypeFactory();
	  } 
	  
	  return new DefaultDataTypeFactory();
  }
  
  protected abstract String[] getDataSetFileResources();

  /**
   * Null by default, so the DatabaseConnection is built without a schema unless a subclass
   * overrides this.
   */
  protected String getSchema() {
    return null;
  }

  protected boolean executeDeleteOnAfter() {
    return false;
  }
}
