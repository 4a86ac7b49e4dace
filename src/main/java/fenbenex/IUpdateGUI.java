package fenbenex;

// -----------------------------------------------------------------------------------------
// Interface IUpdateGUI
//
// Zweck:    Interface für die Aktualisierung der Bandanzeige
//           die Aufrufe werden vom Ereignissystem bei der Abarbeitung 
//           eines Programmbefehls ausgeführt
//           
//           Es können mehrer Klassen dieses Interface implementieren,
//           und mit der Klasse Ereignissystem verbunden werden
// -----------------------------------------------------------------------------------------

public interface IUpdateGUI
{
  /**
   * The event system calls this while executing an instruction, passing the RAM address to
   * refresh. Several implementations may be attached at once.
   */
  public void UpdateGUI_RAM(int adresse); 

  // Fehlermeldungen direkt ans Band
	public void UpdateGUI_EA();  
  
	// Fehlermeldungen ans Band mit Nullzähler
  public void UpdateGUI_EA( final String msg );
  
  // Folgt ein NewLine (Produkt vom C_NL)
  public void UpdateGUI_NL();  // Füge ein NewLine ein

  // Wenn ia. einen Stop Befehl oder TASK_NUR_STOPP aktiv ist
  public void UpdateGUI_Stop();  // Gibt an, dass das Programm gerade abgearbeitet wird

  // Aktualisiere die Anzeigen im Register
  // Aufruf darf nur nach der Abarbeitung einer Zeile erfolgen
	public void UpdateGUI_Register();  
 
	// Aktualisiere die Zweier-Register Akku und Operand (wird zummist vor UpdateGUI_Register ausgeführt
	public void UpdateGUI_Akku_Operand(); 
}
